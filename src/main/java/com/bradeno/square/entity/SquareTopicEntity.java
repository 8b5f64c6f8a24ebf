package com.bradeno.square.entity;

/**
 * 发布动态可选的话题
 */
public class SquareTopicEntity {
    private String topicid;
    private String topicname;
    private String description;

    public String getTopicid() {
        return topicid;
    }

    public String getTopicname() {
        return topicname;
    }

    public String getDescription() {
        return description;
    }
}
