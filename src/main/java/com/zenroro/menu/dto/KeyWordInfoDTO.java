/*
 * Response wrapper whose data list holds KeyWordInfo entries, each an inherited id plus a label.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.MYData;

import java.util.ArrayList;

public class KeyWordInfoDTO extends BaseDTO {

    public ArrayList<KeyWordInfo> data;

    public class KeyWordInfo extends MYData{
        public String label;
    }

}
