/*
 * Reads and writes activity stream comments through the network helpers. getCommentsForPost asks
 * the downloader for the comment collection filtered by post id, while addComment and
 * deleteComment send through the NetworkSender and reduce the reply to a boolean. The Dao, the
 * entity type and the context are passed up to BaseRepository, and the two helpers are held here,
 * set once by the injected constructor.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.allerio.android.utils.Log;
import com.ixnelio.android.net.container.NetworkResultStringContent;
import com.ixnelio.android.net.container.gson.NetworkResultEntityContent;
import com.ixnelio.android.net.providers.NetworkDownloaderV2;
import com.ixnelio.android.net.providers.NetworkSender;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.ActivityStreamComment;
import com.ixnelio.common.net.container.NetworkResultJsonContent;

import de.greenrobot.dao.Dao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityStreamCommentRepository extends BaseRepository<ActivityStreamComment, Long> {

    private NetworkDownloaderV2 mNetworkDownloader;
    private NetworkSender mNetworkSender;

    @Inject
    public ActivityStreamCommentRepository(NetworkDownloaderV2 networkDownloader, NetworkSender networkSender, Dao<ActivityStreamComment, Long> dao, @Named("appContext") Context appContext) {
        super(dao, GenieEntity.ACTIVITYSTREAMCOMMENT, appContext);
        mNetworkDownloader = networkDownloader;
        mNetworkSender = networkSender;
    }

    public NetworkResultEntityContent<List<ActivityStreamComment>> getCommentsForPost(Long activityStreamPostId) {
        // The post id becomes the activityStreamPost request parameter through toString, so a null
        // id throws NullPointerException before any request is made.
        return mNetworkDownloader.getEntityCollection(ActivityStreamComment.class, true, new NameValuePair[]{new BasicNameValuePair("activityStreamPost", activityStreamPostId.toString())});
    }

    /**
     * Returns false when the sender gives no result, and returns the reply's success flag
     * otherwise. An unsuccessful reply is logged with its response code before the same flag is
     * returned.
     */
    public boolean addComment(Long activityStreamPostId, String message) {
        NetworkResultJsonContent networkResult = mNetworkSender.postActivityStreamComment(activityStreamPostId, message);

        if (networkResult == null) {
            Log.err("^ REPO (AS Comment) - Posting AS comment failed. Network Sender returned null result");
            return false;
        }
        if(!networkResult.isSuccesful()) {
            Log.err("^ REPO (AS Comment) - Posting AS comment failed. Server returned " + networkResult.getResponseCode());
        }
        return networkResult.isSuccesful();
    }

    /**
     * Deletes by comment id through the generic entity delete. The result is handled as in
     * addComment: a null result gives false without a response code, and any other result gives
     * its success flag.
     */
    public boolean deleteComment(Long activityStreamCommentId) {
        NetworkResultStringContent networkResult = mNetworkSender.deleteEntity(GenieEntity.ACTIVITYSTREAMCOMMENT, activityStreamCommentId);

        if (networkResult == null) {
            Log.err("^ REPO (AS Comment) - Posting AS comment failed. Network Sender returned null result");
            return false;
        }
        if (!networkResult.isSuccesful()) {
            Log.err("^ REPO (AS Comment) - Posting AS comment failed. Server returned " + networkResult.getResponseCode());
        }
        return networkResult.isSuccesful();
    }
}
