package com.live.cute.girly.wallpaper.data.dao;

/** The favourites DAO under the name the database class holds. */
public interface FavoriteDao extends app.wallpaper.dao.FavoriteDao {
}
