/*
 * Declares the Retrofit endpoints for the recharge and wallet screens: product and pay settings,
 * pay orders, account info and diamond history, banners, monthly recharge info and recharge
 * coupons. Each method is a suspend call whose response is converted into an IResult wrapping the
 * typed payload, so callers must run it from a coroutine. Paths are relative, so the base URL
 * comes from the Retrofit instance that builds this interface.
 */
package app.recharge

import retrofit2.http.Body as ApiBody
import retrofit2.http.POST as ApiPost
import retrofit2.http.Query as ApiQuery
import retrofit2.http.GET as ApiRoute
import com.sylabex.bill.AccountInfo
import com.sylabex.bill.BuyDiamond
import com.sylabex.bill.CodaRequest
import com.sylabex.bill.CodaSetting
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.HistoryResult
import com.sylabex.bill.MonthFirstRechargeInfo
import com.sylabex.bill.MonthlyEndRechargeInfo
import com.sylabex.bill.OtherProductList
import com.sylabex.bill.PayResult
import com.sylabex.bill.ProductList
import com.sylabex.bill.UrgeRechargeInfo
import com.sylabex.bill.coupon.CouponList
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo

/**
 * Keeps generic types such as Map<String, Any> and List<DiamondProduct?> free of wildcards on the
 * Java side, so Retrofit sees the exact types it reflects on.
 */
@JvmSuppressWildcards
interface BillApi {
    @ApiRoute("api/sns/v1/ofo/virtual_account/product_settings")
    suspend fun getProductSettings(): IResult<ProductList>

    @ApiPost("api/sns/v1/ofo/account/pay_setting_by_product_id")
    suspend fun getPaySettingByProductId(@ApiBody params: Map<String, Any>): IResult<CodaSetting>

    @ApiRoute("api/sns/v1/ofo/virtual_account/account_info")
    suspend fun getAccountInfo(): IResult<AccountInfo>

    /**
     * The Kotlin parameter names differ from the keys sent: pay_type goes out as channel_name.
     */
    @ApiRoute("api/sns/v1/ofo/account/pay_order")
    suspend fun createPayOrder(
        @ApiQuery("product_name") product_name: String,
        @ApiQuery("channel_name") pay_type: String
    ): IResult<CodaRequest>

    /**
     * txn_id is sent as the order_ofo query parameter.
     */
    @ApiRoute("api/sns/v1/ofo/account/query_pay_order")
    suspend fun queryPayOrder(@ApiQuery("order_ofo") txn_id: String): IResult<PayResult>

    /**
     * Posts to the same path with the same nullable body type as reportPayDiscountInform, so
     * either method reaches the same endpoint.
     */
    @ApiPost("api/sns/v1/ofo/virtual_account/pay_discount_inform")
    suspend fun postPayDiscountInform(@ApiBody buyDiamond: BuyDiamond?): IResult<Any>

    @ApiRoute("api/sns/v1/ofo/recharge/urge_recharge_info")
    suspend fun getUrgeRechargeInfo(): IResult<UrgeRechargeInfo>

    @ApiPost("api/sns/v1/ofo/virtual_account/pay_discount_inform")
    suspend fun reportPayDiscountInform(@ApiBody buyDiamond: BuyDiamond?): IResult<Any>

    @ApiPost("api/sns/v1/ofo/virtual_account/report_google_purchase_history")
    suspend fun reportGooglePurchaseHistory(@ApiBody params: Map<String, Any?>): IResult<Any>

    @ApiRoute("api/sns/v1/ofo/virtual_account/recharge_banners")
    suspend fun getRechargeBanners(): IResult<PartyActivitiesBannerInfo>

    @ApiRoute("api/sns/v1/ofo/recharge/monthly_first_recharge")
    suspend fun getMonthlyFirstRecharge(): IResult<MonthFirstRechargeInfo>

    @ApiRoute("api/sns/v1/ofo/recharge/monthly_end_recharge")
    suspend fun getMonthlyEndRecharge(): IResult<MonthlyEndRechargeInfo>

    /**
     * Both the list and its items are nullable, so callers must handle a null list and null
     * entries.
     */
    @ApiRoute("api/sns/v1/ofo/virtual_account/activity_products")
    suspend fun getActivityProducts(): IResult<List<DiamondProduct?>?>

    /**
     * BillHistoryViewModel calls this with 20 records per page and a page number that starts at 1.
     */
    @ApiRoute("api/sns/v1/ofo/virtual_account/diamonds_record")
    suspend fun getDiamondsRecord(
        @ApiQuery("current_page") currentPage: Int,
        @ApiQuery("page_size") page_size: Int,
        @ApiQuery("type") type: String
    ): IResult<HistoryResult>

    @ApiRoute("api/sns/v1/ofo/virtual_account/other_products")
    suspend fun getOtherProducts(): IResult<OtherProductList>

    /**
     * Coupon paging sends page_num, not the current_page key that the diamond record call uses.
     */
    @ApiRoute("api/sns/v1/ofo/coupon/recharge_coupon/get_user_coupons_by_status")
    suspend fun getUserCouponsByStatus(
        @ApiQuery("status") status: Int,
        @ApiQuery("page_num") currentPage: Int,
        @ApiQuery("page_size") pageSize: Int
    ): IResult<CouponList>

    @ApiRoute("api/sns/v1/ofo/coupon/recharge_coupon/use_recharge_coupon")
    suspend fun useRechargeCoupon(
        @ApiQuery("coupon_id") couponId: String,
        @ApiQuery("product_id") productId: String
    ): IResult<Any>

    @ApiRoute("api/sns/v1/ofo/coupon/recharge_coupon/get_unused_coupons_order_by_ratio")
    suspend fun getUnusedCouponsByRatio(
        @ApiQuery("page_num") currentPage: Int,
        @ApiQuery("page_size") pageSize: Int
    ): IResult<CouponList>
}
