/*
 * Collects a status, a message and data entries and turns them into a JSON object with the keys
 * status, message and data, where data holds the collected entries. getInstance gives each caller
 * a new builder, so chained calls from different callers never mix their values.
 */
package app.core;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JsResponseBuilder{
    private static JsResponseBuilder instance = new JsResponseBuilder();

    public static JsResponseBuilder getInstance(){
        return new JsResponseBuilder();
    }

    /**
     * Top-level fields of the response; toJson2 adds the data map under "data" just before
     * serializing.
     */
    HashMap<String,Object> params = new HashMap<String,Object>();

    static List<HashMap<String,Object>> pendingResponses = new ArrayList<HashMap<String,Object>>();

    static HashMap<String,Object> sharedData = new HashMap<String,Object>();

    /**
     * Entries added by putData; a repeated key keeps only the last value.
     */
    HashMap<String,Object> responseData = new HashMap<String,Object>();

    public JsResponseBuilder(){

    }

    public JsResponseBuilder setStatus(int status){
        params.put("status",status);
        return this;
    }

    public JsResponseBuilder setMessage(String message){
        params.put("message",message);
        return this;
    }

    public JsResponseBuilder putData(String key,Object value){
        responseData.put(key,value);
        return this;
    }

    /**
     * setStatus(-1) plus setMessage("x") with no data gives an object with status -1, message "x"
     * and an empty data object.
     */
    public String toJson2(){
        params.put("data",responseData);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtils.infoCaller(json);
        // Both maps are emptied after the JSON string is built, so the builder starts fresh if it
        // is reused.
        params.clear();
        responseData.clear();
        return json;
    }
}
