/*
 * Response wrapper carrying one KeyWordList in data beside the shared status fields.
 */
package com.zenroro.menu.dto;

public class KeyWordListDTO extends BaseDTO {
    public KeyWordList data;
}
