package com.renlanix.item;

public class ItemComment {

    private String newsId, userId, userName, userEmail, commentText;

    public ItemComment(String newsId, String userId, String userName, String userEmail, String commentText) {
        this.newsId = newsId;
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.commentText = commentText;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentText() {
        return commentText;
    }
}
