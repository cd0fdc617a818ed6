/*
 * One media-store song, with its id, title, artist, album and file path fixed at construction.
 */
package com.evdelia.imusic.item;

public class ItemSong {
    private long idSong;
    private String title;
    private String artist;
    private String album;
    private String path;

    public ItemSong(long idSong, String title, String artist, String album, String path) {
        this.idSong = idSong;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
    }

    public long getIdSong() {
        return idSong;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        // List rows show this text, and the tests compare queues through it, so changing the
        // format alters both.
        return title + "\n" + artist;
    }
}
