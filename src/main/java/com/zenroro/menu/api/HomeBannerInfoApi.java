package com.zenroro.menu.api;

import com.zenroro.menu.dto.HomeBannerInfoDTO;
import com.zenroro.menu.network.HttpDelegate;
import com.zenroro.menu.network.HttpRequest;

/**
 * The home banners, each leading to a topic's goods.
 */
public class HomeBannerInfoApi {

    public static void getHomeBannerInfo(HttpDelegate<HomeBannerInfoDTO> delegate) {
        HttpRequest.get("banner/list", HomeBannerInfoDTO.class, delegate);
    }
}
