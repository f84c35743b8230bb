/*
 * Contract through which a host supplies four separate ImageFetcher instances, one each for
 * comments, posts, profiles and mentions, so callers obtain each independently.
 */
package br.com.welrelia.interfaces;

import br.com.welrelia.image.proc.ImageFetcher;

public interface ImageFetcherActions {
    public ImageFetcher getImageFetcherComments();

    public ImageFetcher getImageFetcherPost();

    public ImageFetcher getImageFetcherProfile();

    public ImageFetcher getImageFetcherMentions();
}
