package com.vallenix.android.im.search.chat;

import com.vallenix.android.common.data.BaseData;

/**
 * One message the backend's chat search found: the IM message's random number, time
 * (milliseconds), sender and receiver, its id in the backend's store and its conversation there,
 * and what it carries (a file's name, size and url).
 */
public class SearchItem extends BaseData {
    private long msgRandom;
    private long msgTime;
    private String sender;
    private String receiver;
    private long msgIdInDb;
    private String conversationId;
    private ItemContent content;

    public long getMsgRandom() {
        return msgRandom;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public long getMsgIdInDb() {
        return msgIdInDb;
    }

    public String getConversationId() {
        return conversationId;
    }

    public ItemContent getContent() {
        return content;
    }

    public static class ItemContent extends BaseData {
        private String fileName;
        private long fileSize;
        private String url;

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getUrl() {
            return url;
        }
    }
}
