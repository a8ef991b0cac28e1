/*
 * Data holder for one material entry: the amount and mname strings and an int type.
 */
package com.zenroro.menu.model.home;

import com.zenroro.menu.model.MYData;

public class MaterialInfo extends MYData {

    public String amount;
    public int type;
    public String mname;
}
