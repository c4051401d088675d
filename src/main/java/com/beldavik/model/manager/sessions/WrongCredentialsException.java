/*
 * Checked exception with no message, visible only within the sessions package.
 */
package com.beldavik.model.manager.sessions;

class WrongCredentialsException extends Exception {
    WrongCredentialsException() {
        super();
    }

}
