/*
 * Callback that NumbersAdapter fires before it copies a number.
 */
package com.soldemex.freezettvpn.Interfaces;

public interface ManageButtonClicks {

    public void saveBtnClick();

}
