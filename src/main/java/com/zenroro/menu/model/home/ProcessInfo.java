/*
 * Data holder for one process entry, holding the pcontent and pic strings.
 */
package com.zenroro.menu.model.home;

import com.zenroro.menu.model.MYData;

public class ProcessInfo extends MYData {

    public String pcontent;
    public String pic;
}
