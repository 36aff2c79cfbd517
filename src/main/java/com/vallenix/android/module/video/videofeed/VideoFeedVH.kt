/*
 * Shows one episode in a feed list and, while the item is the active one, runs a live page under a
 * lifecycle of its own. bind stores the episode and its collaborators, then starts a keynote
 * preload and a cover image request unless the episode has no live data. setActive(true) registers
 * this holder on the host activity's lifecycle, drives a new FeedLifecycleOwner up to RESUMED and
 * builds the live page on it. setActive(false) unregisters and drives that owner down to
 * DESTROYED. clearState undoes all of this: it detaches, disposes both requests and exits the live
 * page.
 */
package com.vallenix.android.module.video.videofeed

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bumptech.glide.Glide
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.exception.NoSdcardException
import com.vallenix.android.module.video.databinding.VideoFeedItemViewBinding
import com.vallenix.android.module.video.videofeed.play.live.VideoFeedLivePageComponent
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.BindingViewHolder
import unnamed.EpisodeUtils
import unnamed.FileUtils
import unnamed.KeynoteLoader
import unnamed.KeynotePaths
import unnamed.PlayPageDelegate
import org.apache.commons.lang3.StringUtils
import unnamed.TouchStateListener
import unnamed.VideoFeedApi

class VideoFeedVH(parent: ViewGroup) :
    BindingViewHolder<VideoFeedItemViewBinding>(parent, VideoFeedItemViewBinding::class.java), DefaultLifecycleObserver {

    /**
     * Lifecycle owner whose state changes only through handleEvent calls from this holder, so the
     * live page follows the item's activation rather than the activity.
     */
    class FeedLifecycleOwner : LifecycleOwner {

        val registry = LifecycleRegistry(this)

        fun handleEvent(event: Lifecycle.Event?) {
            // A null event throws here.
            registry.handleLifecycleEvent(event!!)
        }

        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * Passed to the live page when it is created.
     */
    private var position = 0
    private var episode: Episode? = null

    private var playPageDelegate: PlayPageDelegate? = null
    private var childTouchListener: TouchStateListener? = null

    private var livePageComponent: VideoFeedLivePageComponent? = null

    private var visible = false
    /**
     * True between setActive(true) and setActive(false) or clearState; resume and scroll events
     * reach the live page only while it is set.
     */
    private var active = false

    /**
     * Handles of the pending keynote and cover requests, kept so a later request or clearState can
     * dispose them.
     */
    private var keynoteDisposable: Disposable? = null
    private var imageDisposable: Disposable? = null

    private var lifecycleOwner: FeedLifecycleOwner? = null

    /** The live page while the item is active (null before, or after clearState). */
    val livePage: VideoFeedLivePageComponent?
        get() = livePageComponent

    /** The item's own lifecycle while it is active. */
    val feedLifecycle: FeedLifecycleOwner?
        get() = lifecycleOwner

    fun markVisible() {
        visible = true
    }

    fun clearState() {
        visible = false
        // Detach only when active, because only attachLifecycle registers the activity observer
        // and creates the owner that detach drives down.
        if (active) {
            detachLifecycle()
        }
        active = false
        keynoteDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        imageDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        episode = null
        playPageDelegate = null
        childTouchListener = null
        // Exits the live page before dropping it, so a rebound holder starts without one.
        livePageComponent?.run {
            exit()
            livePageComponent = null
        }
    }

    /**
     * The stored delegate and listener are later dereferenced with !! by createLivePage, so bind
     * must run before setActive(true).
     */
    fun bind(
        position: Int,
        episode: Episode,
        playPageDelegate: PlayPageDelegate,
        childRecyclerViewTouchStateListener: TouchStateListener
    ) {
        this.position = position
        this.episode = episode
        this.playPageDelegate = playPageDelegate
        this.childTouchListener = childRecyclerViewTouchStateListener
        // Episodes without live data get neither a keynote preload nor a cover request.
        if (EpisodeUtils.isNoLiveData(episode)) {
            return
        }
        requestKeynoteCheck()
        loadCoverImage()
    }

    fun setActive(active: Boolean) {
        // Repeated calls with the same value do nothing, so two true calls in a row do not build a
        // second live page.
        if (this.active == active) {
            return
        }
        this.active = active
        if (active) {
            attachLifecycle()
        } else {
            detachLifecycle()
        }
    }

    fun resumeLivePage() {
        if (active) {
            livePageComponent?.onPageResume()
        }
    }

    fun dispatchScrollChanged(
        fromPosition: Int,
        toPosition: Int,
        progress: Float,
        state: Int
    ) {
        if (!active) return
        livePageComponent?.onPageScroll(
            fromPosition,
            toPosition,
            progress,
            state
        )
    }

    /**
     * Reached only while registered on the activity lifecycle, between attachLifecycle and
     * detachLifecycle; exits the live page if the activity is destroyed in that time.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        livePageComponent?.exit()
    }

    /**
     * Preloads the episode's keynote file in the background. Any earlier preload is disposed
     * first. Nothing starts if keynoteId is zero or negative, or if the file already exists at its
     * path.
     */
    fun requestKeynoteCheck() {
        keynoteDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        if (episode!!.keynoteId <= 0) {
            return
        }
        try {
            val ofString = KeynotePaths.getFilePath(
                episode!!.id,
                episode!!.replayDataVersion,
                episode!!.kePrefix,
                episode!!.keynoteId
            )
            if (FileUtils.exists(ofString)) {
                return
            }
            // The load runs on the io scheduler and emits whether the loader returned 1. The
            // result is delivered on the main thread.
            Observable.create<Boolean> {
                it.onNext(
                    1 == KeynoteLoader.load(
                        episode!!.kePrefix,
                        episode!!.id,
                        episode!!.replayDataVersion,
                        episode!!.keynoteId,
                        episode!!.bizType,
                        episode!!.bizId,
                        null
                    )
                )
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Boolean>() {

                    override fun onSuccess(t: Boolean) {
                        // the keynote is only preloaded, the result is not used
                    }

                    // Keeps the handle so a later call or clearState can cancel this preload.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        keynoteDisposable = d
                    }
                })
        } catch (e: NoSdcardException) {
            // without storage the keynote is not preloaded
        }
    }

    /**
     * Fetches the cover URL for the current episode and loads it into the cover view with Glide.
     * Any earlier request is disposed first. The episode must be set.
     */
    fun loadCoverImage() {
        imageDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        VideoFeedApi.getInstance().getImageUrl(
            episode!!.id,
            episode!!.bizType,
            episode!!.bizId,
            episode!!.imageMaterialFileId
        )
            .subscribe(object : BaseObserver<BaseRsp<String>>() {

                override fun onSuccess(r: BaseRsp<String>) {
                    // A null or empty URL leaves the cover view as it was.
                    if (StringUtils.isEmpty(r.data)) {
                        return
                    }
                    Glide.with(itemView.context)
                        .load(r.data)
                        .into(binding.cover)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    imageDisposable = d
                }
            })
    }

    fun attachLifecycle() {
        // Without an episode there is nothing to show, so no observer, owner or live page is
        // created.
        if (episode == null) {
            return
        }
        // The item's context must be an FbActivity; any other context makes this cast throw.
        val activity = itemView.context as FbActivity
        activity.lifecycle.addObserver(this)

        // A new owner for each activation; the previous one was driven to DESTROYED by
        // detachLifecycle.
        val feedLifecycle = FeedLifecycleOwner()
        lifecycleOwner = feedLifecycle
        // The events go in order CREATE, START, RESUME, so the owner is already RESUMED when the
        // live page receives it.
        feedLifecycle.handleEvent(Lifecycle.Event.ON_CREATE)
        feedLifecycle.handleEvent(Lifecycle.Event.ON_START)
        feedLifecycle.handleEvent(Lifecycle.Event.ON_RESUME)

        createLivePage(activity, feedLifecycle, episode!!)
    }

    /**
     * Mirrors attachLifecycle by sending PAUSE, STOP and DESTROY to the current owner. The live
     * page itself is not exited here.
     */
    fun detachLifecycle () {
        val activity = itemView.context as FbActivity
        activity.lifecycle.removeObserver(this)

        lifecycleOwner?.run {
            handleEvent(Lifecycle.Event.ON_PAUSE)
            handleEvent(Lifecycle.Event.ON_STOP)
            handleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

    /**
     * kePrefix, playPageDelegate and childTouchListener must be non-null here, or the !! operators
     * throw.
     */
    fun createLivePage(
        activity: FbActivity,
        owner: LifecycleOwner,
        episode: Episode
    ) {
        livePageComponent = VideoFeedLivePageComponent(
            position,
            activity,
            owner,
            binding.root,
            episode.kePrefix!!,
            episode.id,
            episode.bizType,
            episode.bizId,
            playPageDelegate!!,
            childTouchListener!!
        )
    }
}
