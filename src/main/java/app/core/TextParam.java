/*
 * ApiRequest carrying one name and value, adding nothing of its own.
 */
package app.core;

public class TextParam extends ApiRequest<TextParam> {

    public TextParam(final String name, final String value) {
        super(name, value);
    }

}
