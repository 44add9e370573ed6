package com.valdarix.fling

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.di.AppDep
import com.valdarix.fling.ui.book.BookPageFragment
import com.valdarix.fling.ui.book.BookRootFragment
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.UserProfilePdo
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Leaves the app as onboarding does before MainActivity starts: onboarding finished in
 * AppLocalStorage, a new anonymous user signed in, with its users/{uid} profile.
 */
fun finishOnboarding() {
    val app = RuntimeEnvironment.getApplication()
    AppDep().provideAppLocalStorage(app).onBoardingFinished = true
    val auth = FirebaseAuth.getInstance()
    auth.signOut()
    auth.signInAnonymously()
    runBlocking {
        FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
            .saveProfile(UserProfilePdo(id = auth.currentUser!!.uid))
    }
}

/**
 * Runs the main looper's fake time forward in steps, with a short real sleep for the repositories'
 * threads, until [check] holds.
 */
fun waitFor(what: String, stepMillis: Long = 20, sleepMillis: Long = 10, tries: Int = 300, check: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        if (check()) return
        Thread.sleep(sleepMillis)
    }
    throw AssertionError("waited in vain for $what")
}

/** Opens the book page of [bookId] as a tile does, and waits until it shows its book. */
fun MainActivity.openBookPage(bookId: String): BookPageFragment {
    findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_book, bundleOf("bookId" to bookId))
    var page: BookPageFragment? = null
    waitFor("the page of $bookId") {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
        val root = host?.childFragmentManager?.primaryNavigationFragment as? BookRootFragment
        page = root?.childFragmentManager?.fragments?.filterIsInstance<BookPageFragment>()
            ?.firstOrNull { it.bookId == bookId && it.view != null }
        page?.viewModel?.bookModel?.value != null
    }
    return page!!
}
