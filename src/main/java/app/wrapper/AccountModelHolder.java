package app.wrapper;

import com.ixletia.zzzdzb.entity.AccountModel;

/**
 * Wraps one AccountModel given at construction; it has no setter, so the reference stays fixed.
 */
public class AccountModelHolder {
    private AccountModel accountModel;

    public AccountModelHolder(AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }
}
