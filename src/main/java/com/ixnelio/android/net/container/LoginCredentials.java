package com.ixnelio.android.net.container;

/**
 * What sign-in stored about the signed-in visitor.
 */
public class LoginCredentials {

    private final Long mVisitor;
    private final String mUsername;
    private final String mPrimaryVisitorGroupName;

    public LoginCredentials(final Long visitor, final String username, final String primaryVisitorGroupName) {
        mVisitor = visitor;
        mUsername = username;
        mPrimaryVisitorGroupName = primaryVisitorGroupName;
    }

    /**
     * @return the visitor's id.
     */
    public Long getVisitor() {
        return mVisitor;
    }

    public String getUsername() {
        return mUsername;
    }

    /**
     * @return the name of the visitor's primary visitor group, or null when the visitor has none.
     */
    public String getPrimaryVisitorGroupName() {
        return mPrimaryVisitorGroupName;
    }
}
