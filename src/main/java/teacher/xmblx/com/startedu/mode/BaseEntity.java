/*
 * Wraps a payload of type E with an integer code, an error flag and a detail string, exposed
 * through plain getters and setters.
 */
package teacher.xmblx.com.startedu.mode;

import java.io.Serializable;

/**
 * Java serialization of an instance fails at runtime if the E value held in data is not itself
 * serializable.
 */
public class BaseEntity<E>implements Serializable {
    private int code;
    private E data;
    private boolean error;
    private String detail;


    public int getCode() {
        return code;
    }

    public E getData() {
        return data;
    }

    public boolean isError() {
        return error;
    }

    public String getDetail() {
        return detail;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(E data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
