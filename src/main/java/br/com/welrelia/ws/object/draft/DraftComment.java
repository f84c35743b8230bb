package br.com.welrelia.ws.object.draft;

/**
 * Draft of a comment: the commented post's id and text come along to reopen it.
 */
public class DraftComment extends DraftPublication {

    /**
     * The fixed id keeps saved drafts readable; changing it makes older drafts fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8007357881160912146L;

    private String postId;
    private String postText;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }
}
