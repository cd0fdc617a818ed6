/*
 * A named playlist holding song ids and a uri string. Gson reads and writes it under key_playlist
 * using these field names, so renaming a field changes the stored JSON.
 */
package com.evdelia.imusic.item;

import java.util.ArrayList;

public class ItemPlaylist {
    private String name;
    private ArrayList<Long> arrId;
    private String uri;

    public ItemPlaylist(String name, ArrayList<Long> arrId, String uri) {
        this.name = name;
        this.arrId = arrId;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    // The song ids themselves, so that ActivityAddPlaylist edits them in place.
    public ArrayList<Long> getArrId() {
        return arrId;
    }
}
