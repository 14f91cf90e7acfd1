/*
 * Carries one token string that Gson fills from the JSON field "token" and the getter returns
 * unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TokenBean {

    @SerializedName("token")
    private String token;



    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
