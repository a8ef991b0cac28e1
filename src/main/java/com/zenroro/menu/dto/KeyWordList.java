/*
 * Payload holding a list of plain strings in hotWords, plus MYData's id.
 */
package com.zenroro.menu.dto;

import com.zenroro.menu.model.MYData;

import java.util.ArrayList;

/**
 * desc： 搜索热词
 */
public class KeyWordList extends MYData {
    
    public ArrayList<String> hotWords;
}
