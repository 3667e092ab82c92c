/*
 * Wraps one row of a mixed list: kind tags what the row holds, and each constructor fills a
 * different subset of the other fields, leaving the rest null.
 */
package app.music.model;

import java.util.ArrayList;

import org.json.JSONArray;

public class ItemHolder  {

    /**
     * Every constructor sets kind, so readers should check it before relying on which other fields
     * are filled.
     */
    public int kind;

    public Object item;
    public Skeleton skeleton;
    public ArrayList<Artist> artists;

    public JSONArray jsonArray;
    public MustListen detail;
    public MustListen header;

    /**
     * Returns item as stored, which is null for holders built with only a kind, or with a kind and
     * a skeleton.
     */
    public Object getPayload() { return item; }

    public ItemHolder(Object obj, int i) {
        this.item = obj;
        this.kind = i;
    }

    public ItemHolder(Skeleton skeleton, Object obj, JSONArray jsonArray, int i) {
        this.skeleton = skeleton;
        this.item = obj;
        this.jsonArray = jsonArray;
        this.kind = i;
    }

    public ItemHolder(Artist artist, ArrayList<Artist> arrayList, int i, MustListen header) {
        this.item = artist;
        this.artists = arrayList;
        this.header = header;
        this.kind = i;
    }

    public ItemHolder(int i) {
        this.kind = i;
    }

    public ItemHolder(Object obj, MustListen detail, int i) {
        this.item = obj;
        this.detail = detail;
        this.kind = i;
    }

    public ItemHolder(Skeleton skeleton, Object obj, int i) {
        this.skeleton = skeleton;
        this.kind = i;
        this.item = obj;
    }

    public ItemHolder(Skeleton skeleton, int i) {
        this.skeleton = skeleton;
        this.kind = i;
    }


}
