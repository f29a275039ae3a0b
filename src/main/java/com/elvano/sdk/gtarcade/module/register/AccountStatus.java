/*
 * Holds whether the checked account name already exists, as read from the server's answer.
 */
package com.elvano.sdk.gtarcade.module.register;

public class AccountStatus {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
