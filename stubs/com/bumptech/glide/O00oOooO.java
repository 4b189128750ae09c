// Stand-in for an obfuscated entry point to Glide, com.bumptech.glide.O00oOooO: hands every call on to the
// real Glide 3.7.0 (with, get, load, placeholder, diskCacheStrategy, skipMemoryCache, priority, into,
// clearMemory, clearDiskCache), through the wrappers below that carry the obfuscated names.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

public class O00oOooO {

    /** Glide.with(context). */
    public static Requests O00000o0(Context context) {
        return new Requests(Glide.with(context));
    }

    /** Glide.with(fragment). */
    public static Requests O000000o(Fragment fragment) {
        return new Requests(Glide.with(fragment));
    }

    /** Glide.with(activity). */
    public static Requests O000000o(Activity activity) {
        return new Requests(Glide.with(activity));
    }

    /** Glide.get(context). */
    public static Caches O00000Oo(Context context) {
        return new Caches(Glide.get(context));
    }

    /** A RequestManager under the obfuscated names. */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** load(url). */
        public Builder O000000o(String url) {
            return new Builder(manager.load(url));
        }

        /** load(resource id). */
        public Builder O000000o(Integer resourceId) {
            return new Builder(manager.load(resourceId));
        }
    }

    /** A DrawableRequestBuilder under the obfuscated names. */
    public static class Builder {
        private final DrawableRequestBuilder<?> request;

        Builder(DrawableRequestBuilder<?> request) {
            this.request = request;
        }

        /** placeholder(resource id). */
        public Builder O00000o(int resourceId) {
            request.placeholder(resourceId);
            return this;
        }

        /** diskCacheStrategy(strategy). */
        public Builder O000000o(DiskCacheStrategy strategy) {
            request.diskCacheStrategy(strategy);
            return this;
        }

        /** skipMemoryCache(skip). */
        public Builder O000000o(boolean skip) {
            request.skipMemoryCache(skip);
            return this;
        }

        /** priority(priority). */
        public Builder O000000o(Priority priority) {
            request.priority(priority);
            return this;
        }

        /** into(imageView). */
        public Target<GlideDrawable> O000000o(ImageView imageView) {
            return request.into(imageView);
        }
    }

    /** The Glide instance under the obfuscated names. */
    public static class Caches {
        private final Glide glide;

        Caches(Glide glide) {
            this.glide = glide;
        }

        /** clearMemory() (main thread). */
        public void O0000OoO() {
            glide.clearMemory();
        }

        /** clearDiskCache() (off the main thread, as Glide requires). */
        public void O0000Ooo() {
            glide.clearDiskCache();
        }
    }
}
