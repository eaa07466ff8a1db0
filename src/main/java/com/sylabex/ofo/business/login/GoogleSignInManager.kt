/*
 * Signs users in with Google through the Android Credential Manager and turns the returned
 * credential into an account id and an ID token. signIn builds or reuses a cached Google ID
 * request and passes it to requestSignIn, which asks the credential manager, parses the result
 * with parseCredential, records analytics events and reports through the callbacks. A missing
 * credential under the authorized-accounts filter retries signIn without the filter, and some
 * other failures start signInButtonFlow, whose success goes to loginWithToken to post the token to
 * the backend. The object shares one CredentialManager and two cached requests across calls;
 * requestSignIn reads mCredentialManager without creating it, so signIn or signInButtonFlow must
 * have set it first.
 */
package com.sylabex.ofo.business.login

import analytics.GAEvent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.sylabex.compat.BaseActivity
import app.config3.ConfigCache
import app.network.ApiService as HttpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util3.LogHelper as Logger

object GoogleSignInManager {

    /**
     * Client id used by prepareCredential and signInButtonFlow; signIn takes its id from the
     * caller instead.
     */
    private const val googleServerClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

    /**
     * Cached Google ID request from getCredentialRequest, rebuilt only when the filter flag
     * differs from mRequestFilterByAuthorizedAccounts.
     */
    private lateinit var mGetCredentialRequest : GetCredentialRequest
    /**
     * Request for signInButtonFlow, built once on first use and never rebuilt.
     */
    private lateinit var mGetCredentialRequestButtonFlow : GetCredentialRequest
    /**
     * Filter value the cached request was built with; its starting value does not matter because
     * the first call builds the request anyway.
     */
    private var mRequestFilterByAuthorizedAccounts = false
    /**
     * Reading this before signIn or signInButtonFlow has set it throws, since it is lateinit.
     */
    lateinit var mCredentialManager: CredentialManager

    private fun getCredentialRequest(
        serverClientId: String,
        filterByAuthorizedAccounts: Boolean,
    ): GetCredentialRequest {
        // The request is built once and reused afterwards
        if (!::mGetCredentialRequest.isInitialized || mRequestFilterByAuthorizedAccounts != filterByAuthorizedAccounts) {
            // The empty check runs only when the request is built. Later calls with the same filter
            // return the cached request and ignore serverClientId.
            if (serverClientId.isEmpty()) {
                // signIn calls this before requestSignIn's try block, so the exception reaches
                // signIn's caller rather than onFailure.
                throw IllegalArgumentException("serverClientId should not be empty")
            }

            // Auto-select is off, so the account chooser is not skipped even when only one account
            // matches.
            val googleIdOption =
                GetGoogleIdOption.Builder()
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                    .setAutoSelectEnabled(false)
                    .build()

            mGetCredentialRequest = GetCredentialRequest(
                listOf(googleIdOption),
            )
            mRequestFilterByAuthorizedAccounts = filterByAuthorizedAccounts
        }
        // Example: calls with filter true, true, false build the request on the first and third
        // call only.
        return mGetCredentialRequest
    }

    /**
     * Builds the unfiltered request with googleServerClientId, which also fills the shared cache,
     * so a later signIn with filter false reuses it whatever id that call passes.
     */
    suspend fun prepareCredential(context: Context) {
        val credentialRequest = getCredentialRequest(
            googleServerClientId,
            false,
        )

        // A separate manager is created here; mCredentialManager is not set, and the prepared
        // result is not kept.
        val credentialManager = CredentialManager.create(context)
        credentialManager.prepareGetCredential(
            request = credentialRequest,
        )
    }

    suspend fun signIn(
        context: Context,
        serverClientId: String,
        filterByAuthorizedAccounts: Boolean,
        onSuccess: (String, String) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        // The manager is created from the application context and reused by every later sign-in.
        if (!::mCredentialManager.isInitialized) {
            mCredentialManager = CredentialManager.create(context.applicationContext)
        }

        val credentialRequest = getCredentialRequest(
            serverClientId,
            filterByAuthorizedAccounts,
        )

        // serverClientId and the filter are passed on only so requestSignIn can call signIn again
        // on retry.
        requestSignIn(
            context,
            credentialRequest,
            serverClientId,
            filterByAuthorizedAccounts,
            onSuccess,
            onFailure,
        )
    }

    /**
     * onError only sees a credential that parses to nulls; exceptions from getCredential are
     * handled in the catch block and never reach onError.
     */
    suspend fun signInButtonFlow(
        context: Context,
        onSuccess: (String, String) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        if (!::mCredentialManager.isInitialized) {
            mCredentialManager = CredentialManager.create(context.applicationContext)
        }
        if (!::mGetCredentialRequestButtonFlow.isInitialized) {
            val googleIdOption = GetSignInWithGoogleOption.Builder(googleServerClientId).build()
            mGetCredentialRequestButtonFlow = GetCredentialRequest(
                listOf(googleIdOption),
            )
        }

        try {
            val signInResult = mCredentialManager.getCredential(
                    context = context,
                    request = mGetCredentialRequestButtonFlow,
            )

            // Both values are null for an unexpected credential type or a token that fails to
            // parse.
            val (username, loginString) = parseCredential(signInResult.credential)
            if (username != null && loginString != null) {
                GAEvent("login").apply {
                    setAction("third_party_success")
                    put("login_type", "GG")
                }.track2()
                // The account id comes first and the token second, the same order as
                // requestSignIn's onSuccess.
                onSuccess(username, loginString)
                log("GoogleSignInManager", "requestSignIn succ, $username")
            } else {
                onError.invoke(Exception("Invalid user"))
                log("GoogleSignInManager", "requestSignIn fail, ${signInResult.credential}")
            }
        } catch (e: Exception) {
            log("GoogleSignInManager", "signInButtonFlow exception: $e")
            // Fall back to the login page unless the user cancelled
            if (e !is GetCredentialCancellationException) {
                val intent = Intent(context, GoogleLoginActivity::class.java)
                context.startActivity(intent)
            }
        }

    }

    suspend fun requestSignIn(
        context: Context,
        request: GetCredentialRequest,
        serverClientId: String,
        filterByAuthorizedAccounts: Boolean,
        onSuccess: (String, String) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        // The impression is recorded before the chooser appears; the click event with type login
        // is recorded only after getCredential returns.
        GAEvent("impr").apply {
            setPage("login")
            setElement("googleaccount")
            setSource("register")
        }.track2()
        try {
            val signInResult = mCredentialManager.getCredential(
                context = context,
                request = request,
            )
            GAEvent("click").apply {
                setPage("login")
                setElement("googleaccount")
                setSource("register")
                put("type", "login")
            }.track2()
            val (username, loginString) = parseCredential(signInResult.credential)
            if (username != null && loginString != null) {
                GAEvent("login").apply {
                    setAction("third_party_success")
                    put("login_type", "GG")
                }.track2()
                onSuccess(username, loginString)
                log("GoogleSignInManager", "requestSignIn succ, $username")
            } else {
                onFailure(Exception("Invalid user"))
                log("GoogleSignInManager", "requestSignIn fail, ${signInResult.credential}")
            }
        } catch (e: Exception) {
            // Cancellation only records an event, and neither callback runs in that branch.
            when {
                e is GetCredentialCancellationException -> {
                    GAEvent("click").apply {
                        setPage("login")
                        setElement("googleaccount")
                        setSource("register")
                        put("type", "cancel")
                    }.track2()
                }
                // The retry passes false, so a second NoCredentialException falls to the last
                // branch instead of retrying again; the retry also rebuilds the cached request
                // without the filter.
                e is NoCredentialException && filterByAuthorizedAccounts -> {
                    log("GoogleSignInManager", "retry googleSignIn, filterByAuthorizedAccounts: false ")
                    signIn(context, serverClientId, false, onSuccess, onFailure)
                }
                else -> {
                    log("GoogleSignInManager", "google login exception: $e")
                    // -111 marks a provider configuration error and -222 any other failure,
                    // including one thrown while mCredentialManager is unset.
                    val errorStatus = if (e is GetCredentialProviderConfigurationException) "-111" else "-222"
                    GAEvent("login").apply {
                        setAction("login_fail")
                        put("code", errorStatus)
                        put("login_type", "GG")
                        put("error_msg", e.message)
                    }.track2()
                    // The button flow starts only when the config flag is true and the message
                    // contains that exact phrase; other failures end after the event, and
                    // onFailure is not called in this branch.
                    if (ConfigCache.getBoolean("AutoClickGoogleButton", true)) {
                        if (e.message?.contains("Cannot find a matching credential") == true) {
                            // Launched in GlobalScope on the main dispatcher, so it runs after
                            // requestSignIn returns; the token goes to loginWithToken as token and
                            // the id as expires_in, and errors are ignored.
                            GlobalScope.launch(Dispatchers.Main) {
                                signInButtonFlow(
                                    context,
                                    { username, loginString -> loginWithToken(context, loginString, username) },
                                    { },
                                )
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Returns the account id and the ID token; on any other credential type or a parse failure it
     * logs and returns two nulls.
     */
    fun parseCredential(credential: Credential) : Pair<String?, String?> {
        var username : String? = null
        var loginString : String? = null

        when (credential) {
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // A parse failure is caught below, leaving both values null.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        username = googleIdTokenCredential.id
                        loginString = googleIdTokenCredential.idToken
                    } catch (e: GoogleIdTokenParsingException) {
                        val errorMessage = "Received an invalid google id token response $e"
                        log("GoogleSignInManager", errorMessage)
                    }

                } else {
                    log("GoogleSignInManager", "Unexpected type of credential")
                }
            }
            else -> {
                log("GoogleSignInManager", "Unexpected type of credential")
            }
        }

        return Pair(username, loginString)
    }

    /**
     * expires_in carries the account id and is stored as LoginStrings.email; the loading dialog
     * appears only when context is a BaseActivity.
     */
    fun loginWithToken(context: Context, token: String, expires_in: String) {
        (context as? BaseActivity)?.showLoading()?.isCancelable = false
        val email = expires_in

        LoginStrings.email = email
        LoginStrings.loginType = "GG"
        log("GoogleSignInManager", email)
        val params = mapOf(
            "token" to token,
        )
        // Only the token is sent; the response is handled by GoogleLoginCallback.
        HttpManager.api.create(SnsApi::class.java).googleLogin(params)
            .enqueue(GoogleLoginCallback(context))
    }

    // Joins the non-empty message parts and writes them when both tag and text are present
    private fun log(tag: String, vararg message: String) {
        val builder = StringBuilder()
        // Example: log("T", "a", "", "b") writes "ab"; an empty tag or only empty parts writes
        // nothing.
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            Logger.write(Log.VERBOSE, tag, text)
        }
    }

}
