package app.shop

/**
 * The shop's Retrofit API, provided by ServiceHolder (index 4); nothing calls an endpoint of it yet.
 */
interface ShopApi
