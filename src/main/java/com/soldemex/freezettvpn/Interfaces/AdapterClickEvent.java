/*
 * Callback that receives the FreeNumbers item of a clicked list row.
 */
package com.soldemex.freezettvpn.Interfaces;

import com.soldemex.freezettvpn.Models.FreeNumbers;

public interface AdapterClickEvent {

    public void onClick(FreeNumbers freeNumbers);
}
