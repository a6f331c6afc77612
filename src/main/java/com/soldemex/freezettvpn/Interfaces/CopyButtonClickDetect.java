/*
 * Callback that SmsAdapter fires before it copies a tapped message.
 */
package com.soldemex.freezettvpn.Interfaces;

public interface CopyButtonClickDetect {

    public void copyBtnClick();
}
