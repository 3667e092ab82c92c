// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.FetchCoreUtils;

/** A download request: url, destination file path and app data. */
public class Request {
    /**
     * Unlike the library's Request, this stub carries no headers, priority, network type or
     * extras, only the fields declared below.
     */
    private final String url;
    private final String file;
    private final int id;
    private long identifier;
    private int groupId;
    private String tag;
    private EnqueueAction enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = FetchCoreUtils.getUniqueId(url, file);
    }

    public int getId() { return id; }

    public String getUrl() { return url; }

    public String getFile() { return file; }

    public long getIdentifier() { return identifier; }

    public void setIdentifier(long identifier) { this.identifier = identifier; }

    public int getGroupId() { return groupId; }

    public void setGroupId(int groupId) { this.groupId = groupId; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public EnqueueAction getEnqueueAction() { return enqueueAction; }

    public void setEnqueueAction(EnqueueAction enqueueAction) { this.enqueueAction = enqueueAction; }

    @Override
    public String toString() {
        return "Request(id=" + id + ", url='" + url + "', file='" + file + "', tag=" + tag
                + ", identifier=" + identifier + ", groupId=" + groupId + ", enqueueAction=" + enqueueAction + ")";
    }
}
