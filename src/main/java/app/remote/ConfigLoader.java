/*
 * Builds one loader for each remote feed (grouped, 4D, live, color and daily wallpapers) and
 * starts all their requests at construction. The single instance lives in Holder, so the first
 * access to Holder.INSTANCE creates the loaders and runs refreshAll. loaderFor picks a feed loader
 * by wallpaper type. refreshAll reissues every request inside one try, so an exception in one step
 * skips the steps after it without any report.
 */
package app.remote;

import app.brivelia.data.GiftListLoader;
import app.wallpaper.favorite.RemoteWallpaperLoader;
import app.wallpaper.favorite.WallpaperColorLoader;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {

  private final String groupWallpapersUrl = "https://m1.wallpaper-api.example/V2/CuteWallPaper/getGroupWallPapers";
  private final String colorWallpapersUrl = "https://m1.wallpaper-api.example/V2/CuteWallPaper/getColorWallpapers";
  private final String group4dUrl = "https://m1.wallpaper-api.example/V2/CuteWallPaper/getGroup4D";
  private final String groupLivesUrl = "https://m1.wallpaper-api.example/V2/CuteWallPaper/getGroupLives";
  private final String dailyWallpapersUrl = "https://m1.wallpaper-api.example/V2/CuteWallPaper/getDailyWallpapers";
  final RemoteWallpaperLoader groupWallpaperLoader;
  final RemoteWallpaperLoader group4dLoader;
  final RemoteWallpaperLoader groupLivesLoader;
  public final GiftListLoader dailyGiftLoader;
  public final WallpaperColorLoader colorWallpaperLoader;

  private ConfigLoader() {

    // The second argument is a type code: 1 for grouped, 5 for color, 2 for 4D and 3 for live.
    groupWallpaperLoader = new RemoteWallpaperLoader(
        groupWallpapersUrl, 1);

    colorWallpaperLoader = new WallpaperColorLoader(
        colorWallpapersUrl, 5);

    group4dLoader = new RemoteWallpaperLoader(
        group4dUrl, 2);

    groupLivesLoader = new RemoteWallpaperLoader(
        groupLivesUrl, 3);

    dailyGiftLoader = new GiftListLoader(dailyWallpapersUrl);

    // Runs only after every final field is assigned, so refreshAll sees no null loader.
    refreshAll();
  }

  public RemoteWallpaperLoader loaderFor(int type) {
    // Type 2 gives the 4D loader and 3 the live loader. Any other value, including 1 or 5, falls
    // back to the grouped loader.
    return (type == 2 ? group4dLoader : (type == 3 ? groupLivesLoader : groupWallpaperLoader));
  }

  public void refreshAll() {
    try {
      groupWallpaperLoader.load(false);
      group4dLoader.load(false);
      groupLivesLoader.load(false);

      WallpaperColorLoader loader = colorWallpaperLoader;
      // The color loader is driven through its request object directly: the URL, a JSON body with
      // "statue" 2 and the app package name, then execute(true).
      loader.request.url = loader.url;
      JSONObject object = new JSONObject();
      try {
        object.put("statue", 2);
        object.put("package", WallGlitterApplication.getAppPackageName());
      } catch (JSONException ignored) {
      }
      loader.request.params = object;
      loader.request.execute(true);

      dailyGiftLoader.loadGifts(false);
    } catch (Exception ignored) {
    }
  }

  public static class Holder {

    public final static ConfigLoader INSTANCE = new ConfigLoader();
  }
}
