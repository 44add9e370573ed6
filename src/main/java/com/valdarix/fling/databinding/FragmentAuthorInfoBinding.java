/*
 * Binds the fragment_author_info layout's views to typed final fields, following the
 * inflate-then-bind path: inflate creates the tree, and bind looks up ten required children by id,
 * failing on the first one absent. The root must be a FrameLayout, cast once at the end of bind.
 */
package com.valdarix.fling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdarix.fling.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * ViewBinding для {@code fragment_author_info.xml}: root — {@link FrameLayout}.
 */
public final class FragmentAuthorInfoBinding implements ViewBinding {
    /**
     * Only reference to the root; it is not looked up by id and is exposed through getRoot.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final TextView authorInfo;
    @NonNull public final CircularProgressIndicator authorLoadingProgress;
    @NonNull public final TextView authorName;
    @NonNull public final ShapeableImageView avatar;
    @NonNull public final NestedScrollView bookFragmentRoot;
    @NonNull public final RecyclerView booksFromAuthor;
    @NonNull public final MaterialButton followButton;
    @NonNull public final TextView longInfoLayout;
    @NonNull public final TextView readMore;
    @NonNull public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, after every lookup succeeded, so no field is ever null. Several
     * parameters share the TextView type, so argument order must match the field list exactly.
     */
    private FragmentAuthorInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView authorInfo,
            @NonNull CircularProgressIndicator authorLoadingProgress, @NonNull TextView authorName,
            @NonNull ShapeableImageView avatar, @NonNull NestedScrollView bookFragmentRoot,
            @NonNull RecyclerView booksFromAuthor, @NonNull MaterialButton followButton,
            @NonNull TextView longInfoLayout, @NonNull TextView readMore,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.authorInfo = authorInfo;
        this.authorLoadingProgress = authorLoadingProgress;
        this.authorName = authorName;
        this.avatar = avatar;
        this.bookFragmentRoot = bookFragmentRoot;
        this.booksFromAuthor = booksFromAuthor;
        this.followButton = followButton;
        this.longInfoLayout = longInfoLayout;
        this.readMore = readMore;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so the returned root is always the layout's
        // FrameLayout even when parent is given; parent must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_author_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the root's descendants are searched, never the root itself, so none of the ten ids may
     * sit on the root.
     */
    @NonNull
    public static FragmentAuthorInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out of this block with id still naming the failed lookup; success
        // returns from inside, so the code after it is the failure path only.
        missingId: {
            id = R.id.author_info;
            TextView authorInfo = ViewBindings.findChildViewById(rootView, id);
            if (authorInfo == null) {
                break missingId;
            }

            id = R.id.author_loading_progress;
            CircularProgressIndicator authorLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (authorLoadingProgress == null) {
                break missingId;
            }

            id = R.id.author_name;
            TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.book_fragment_root;
            NestedScrollView bookFragmentRoot = ViewBindings.findChildViewById(rootView, id);
            if (bookFragmentRoot == null) {
                break missingId;
            }

            id = R.id.books_from_author;
            RecyclerView booksFromAuthor = ViewBindings.findChildViewById(rootView, id);
            if (booksFromAuthor == null) {
                break missingId;
            }

            id = R.id.follow_button;
            MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.long_info_layout;
            TextView longInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (longInfoLayout == null) {
                break missingId;
            }

            id = R.id.read_more;
            TextView readMore = ViewBindings.findChildViewById(rootView, id);
            if (readMore == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast is the only check on the root's type: any root other than a FrameLayout
            // throws ClassCastException here, after all lookups passed.
            return new FragmentAuthorInfoBinding((FrameLayout) rootView, authorInfo,
                    authorLoadingProgress, authorName, avatar, bookFragmentRoot, booksFromAuthor,
                    followButton, longInfoLayout, readMore, toolbar);
        }
        // For example, with no toolbar in the layout, id equals R.id.toolbar when the block is
        // left, and the message ends with id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
