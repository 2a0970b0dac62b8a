package app.core;

public class RequestBuilderFactory {
    public static Operator newRequestBuilder(){
        return new Operator.EqualsPart();

    }
}
