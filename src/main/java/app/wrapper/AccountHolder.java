/*
 * Wraps a single AccountModel; the no-argument constructor leaves it null, so getModel can return
 * null.
 */
package app.wrapper;

import com.ixletia.zzzdzb.entity.AccountModel;

public class AccountHolder {
    private AccountModel account;

    public AccountHolder() {
    }

    public AccountHolder(AccountModel account) {
        this.account = account;
    }

    public AccountModel getModel() {
        return account;
    }
}
