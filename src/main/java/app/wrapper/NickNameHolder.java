/*
 * Wraps one nickname string, set in the constructor and returned unchanged.
 */
package app.wrapper;

public class NickNameHolder {
    private String nickName;

    public NickNameHolder(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
