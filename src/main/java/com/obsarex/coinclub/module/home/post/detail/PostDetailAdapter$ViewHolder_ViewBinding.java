/*
 * Binds the reply preview and load-more views of one post detail comment row onto
 * PostDetailAdapter.ViewHolder, layered on the common comment row binding. The constructor
 * resolves the parent's views first and then these six. unbind clears these six, delegates to the
 * parent, and throws if it is called a second time.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obsarex.coinclub.R;
import com.obsarex.coinclub.module.home.post.comment.CommonCommentAdapter$ViewHolder_ViewBinding;

public class PostDetailAdapter$ViewHolder_ViewBinding extends CommonCommentAdapter$ViewHolder_ViewBinding {
    private PostDetailAdapter.ViewHolder target;

    @UiThread
    public PostDetailAdapter$ViewHolder_ViewBinding(PostDetailAdapter.ViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // The field is named replyLayout but its view id is inc_reply. The quoted field name is
        // the one shown in the error if the view is missing.
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.inc_reply, "field 'replyLayout'", LinearLayout.class);
        target.replyHead = Utils.findRequiredViewAsType(source, R.id.reply_head, "field 'replyHead'", ImageView.class);
        target.replyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'replyName'", TextView.class);
        target.replyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTime'", TextView.class);
        target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", TextView.class);
        target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", TextView.class);
    }

    @Override
    public void unbind() {
        PostDetailAdapter.ViewHolder target = this.target;
        // Nulling this.target before touching the fields makes any later unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replyLayout = null;
        target.replyHead = null;
        target.replyName = null;
        target.replyTime = null;
        target.replyContent = null;
        target.loadMore = null;


        // Delegating after clearing lets the parent release the common comment views it bound.
        super.unbind();
    }
}
