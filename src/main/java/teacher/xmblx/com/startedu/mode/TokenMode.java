/*
 * Holds a single token string; the field has package access, so code in the same package can read
 * it without the getter.
 */
package teacher.xmblx.com.startedu.mode;

public class TokenMode {
     String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
