// Stand-in for the maker's library (not served here).
package com.home.lib.item;

public class ItemAdm {
    public String fu;
}
