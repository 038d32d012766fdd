/*
 * Stateless singleton mapping function for LiveData transformations: it flags every wallpaper in
 * the list as favourite in place and returns the same list object.
 */
package app.wallpaper.favorite;

import androidx.arch.core.util.Function;

import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;

import java.util.List;

public final class FavoriteMarker implements Function<List<FavoriteWallpaper>, List<FavoriteWallpaper>>{
    public static final FavoriteMarker instance = new FavoriteMarker();

    private FavoriteMarker() {
    }

    @Override
    public final List<FavoriteWallpaper> apply(List<FavoriteWallpaper> input) {
        FavoriteRepository.markFavorite(input);
        return input;
    }
}
