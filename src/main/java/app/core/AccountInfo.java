/*
 * Holds the access token, open ID, expiry, refresh token and platform value of a social login as
 * public mutable fields, and toString joins all five into one labelled line.
 */
package app.core;

public class AccountInfo {
    public String accessToken;
    public String openID;
    public String expiresIn;
    public String refreshToken;
    public int platformValue;

    @Override
    public String toString() {
        // Null fields print as "null", e.g. "Social login info
        // -->accessToken:null,openID:null,...,platformValue:0".
        StringBuilder sb = new StringBuilder();
        sb.append("Social login info -->")
                .append("accessToken:").append(accessToken).append(",")
                .append("openID:").append(openID).append(",")
                .append("expiresIn:").append(expiresIn).append(",")
                .append("refreshToken:").append(refreshToken).append(",")
                .append("platformValue:").append(platformValue);
        return sb.toString();
    }
}
