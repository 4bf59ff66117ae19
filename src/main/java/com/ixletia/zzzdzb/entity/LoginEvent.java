/*
 * Carries the AccountModel passed to its constructor; having no setter, it keeps that reference.
 */
package com.ixletia.zzzdzb.entity;

public class LoginEvent {

    private AccountModel accountModel;

    public LoginEvent(AccountModel accountModel){
        this.accountModel = accountModel;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }
}
