/*
 * Returns a new SqlPart.EqualsPart on each call, typed as SqlPart.
 */
package app.core;

public class RequestBuilderFactory {
    public static SqlPart newRequestBuilder(){
        return new SqlPart.EqualsPart();

    }
}
