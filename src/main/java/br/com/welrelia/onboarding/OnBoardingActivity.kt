/*
 * Runs the onboarding screen: a pager with dot indicators and, on first run, a data migration
 * shown as a progress bar. If the migration flag is unset, onPostCreate loads the Flutter engine
 * and waits for the view model to report it ready. It then hands this activity to
 * MigrationFlutterDataService. The ProgressUpdateInterface overrides drive the bar, the error
 * message and the close button. The close button is the only way out, since back is swallowed.
 * Leaving through it records the migration as performed unless changeErrorStatus ran first.
 */
package br.com.welrelia.onboarding

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import br.com.welrelia.R
import br.com.welrelia.activities.login.LoginModelFactory
import br.com.welrelia.databinding.ActivityOnboardingBpmBinding
import br.com.welrelia.flutter.migration.MigrationFlutterDataService
import br.com.welrelia.module.usersettings.getDataMigrationToFlutterConfigWasPerformed
import br.com.welrelia.module.usersettings.setDataMigrationToFlutterConfigWasPerformed
import br.com.welrelia.module.usersettings.setOnboardingDisplayed
import br.com.welrelia.utils.Utils

import com.google.android.material.snackbar.Snackbar

import sdk.welrelia.com.core.utils.getSessionCompleteLogged

class OnBoardingActivity : AppCompatActivity(), ProgressUpdateInterface {

    private lateinit var onBoardingPagerAdapter: OnBoardingPagerAdapter
    lateinit var binding: ActivityOnboardingBpmBinding
    private lateinit var viewModelFactory: LoginModelFactory
    /**
     * Set by changeErrorStatus and read by the close button to decide whether to record the
     * migration as done.
     */
    private var migrationFailed = false

    /**
     * Lazy, so it is first built in onPostCreate, after onCreate has assigned the factory it
     * needs.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OnBoardingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = LoginModelFactory(application)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_bpm)
        val sessionData = getSessionCompleteLogged(this)
        // Marks onboarding as shown under a key joined from the session's base URL, tenant code
        // and alias. With no session, each part is written as the text null.
        setOnboardingDisplayed(this@OnBoardingActivity, "${sessionData?.urlBase}${sessionData?.tenantCode}${sessionData?.alias}")
        setupView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // When migration already ran, the bar is hidden and the close button shown at once.
        if (!getDataMigrationToFlutterConfigWasPerformed(this)) {
            Utils.loadFlutterEngine(this, true)
            // The observer is tied to this activity's lifecycle, and every true emission calls
            // migrateData again.
            viewModel.flutterEngineIsReady.observe(this) { isReady ->
                if (isReady) {
                    MigrationFlutterDataService.migrateData(this, this)
                }
            }
        } else {
            showButtonAccessApp()
        }
    }

    /**
     * Called by CustomWebView to hide the migration card during a full-screen web view and restore
     * it afterwards. Padding is zeroed in both cases.
     */
    fun changeCardVisible(visibility: Int) {
        binding.migrationCard.visibility = visibility
        binding.mainLayout.setPadding(0,0,0,0)
    }

    private fun setupView() {
        binding.migrationInfo.text = "${getString(R.string.migratingData)} 0%"
        onBoardingPagerAdapter = OnBoardingPagerAdapter(this.supportFragmentManager)
        // mutate gives this drawable its own state, so the tint does not change other uses of
        // selected_dot.
        val selectedDot = ContextCompat.getDrawable(this, R.drawable.selected_dot)?.mutate()
        selectedDot?.setColorFilter(ContextCompat.getColor(this, R.color.theme6), PorterDuff.Mode.SRC_IN)

        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager, true)
        binding.migrationStatus.setIndicatorColor(ContextCompat.getColor(this, R.color.theme6))
        viewPager.adapter = onBoardingPagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Resets tabs 0 to 5 to the plain dot, then gives the selected tab the tinted one. For
            // example, selecting page 2 resets all six and tints tab 2. getTabAt returns null for
            // absent tabs, and the safe calls skip them.
            override fun onPageSelected(position: Int) {
                binding.tabLayout.getTabAt(0)?.icon = ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.default_dot)
                binding.tabLayout.getTabAt(1)?.icon = ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.default_dot)
                binding.tabLayout.getTabAt(2)?.icon = ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.default_dot)
                binding.tabLayout.getTabAt(3)?.icon = ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.default_dot)
                binding.tabLayout.getTabAt(4)?.icon = ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.default_dot)
                binding.tabLayout.getTabAt(5)?.icon = ContextCompat.getDrawable(this@OnBoardingActivity, R.drawable.default_dot)
                binding.tabLayout.getTabAt(position)?.icon = selectedDot
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The starting icons match page 0 being selected, since onPageSelected does not fire for
        // the first page.
        binding.tabLayout.getTabAt(0)?.icon = selectedDot
        binding.tabLayout.getTabAt(1)?.icon = ContextCompat.getDrawable(this, R.drawable.default_dot)
        binding.tabLayout.getTabAt(2)?.icon = ContextCompat.getDrawable(this, R.drawable.default_dot)
        binding.tabLayout.getTabAt(3)?.icon = ContextCompat.getDrawable(this, R.drawable.default_dot)
        binding.tabLayout.getTabAt(4)?.icon = ContextCompat.getDrawable(this, R.drawable.default_dot)
        binding.tabLayout.getTabAt(5)?.icon = ContextCompat.getDrawable(this, R.drawable.default_dot)
        binding.close.setBackgroundColor(ContextCompat.getColor(this, R.color.theme6))
        binding.close.setOnClickListener {
            // The migration is marked done only when the user leaves through this button and it did not fail.
            if (!migrationFailed) setDataMigrationToFlutterConfigWasPerformed(this@OnBoardingActivity)
            finish()
        }

    }

    /**
     * The bar moves on a fixed timer, not on a reported amount. After the bar's layout pass, a
     * background thread adds 5 every 200 ms, so 20 steps reach 100 in about 4 seconds.
     */
    override fun changeProgressValue() {
        runOnUiThread {
            binding.migrationStatus.post {
                val totalProgressTime = 100
                val jumpingProgress = 5

                val t = object : Thread() {
                    override fun run() {
                        var jumpTime = 0
                        while (jumpTime < totalProgressTime) {
                            try {
                                sleep(200)
                                jumpTime += jumpingProgress
                                binding.migrationStatus.setProgress(jumpTime, true)
                                // The label is updated through post so the text change runs on the
                                // UI thread.
                                binding.migrationInfo.post {
                                    binding.migrationInfo.text = "${getString(R.string.migratingData)} ${jumpTime}%"
                                }
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                        // After the loop, the bar is checked on the UI thread and must read
                        // exactly 100 before the close button and success message appear.
                        binding.close.post {
                            if (binding.migrationStatus.progress == 100) {
                                showButtonAccessApp()
                                Snackbar.make(binding.root, getString(R.string.migrationSuccess), Snackbar.LENGTH_LONG)
                                    .setTextColor(ContextCompat.getColor(this@OnBoardingActivity, android.R.color.white)).show()
                            }
                        }
                    }
                }

                t.start()
            }
        }
    }

    override fun getProgressValue(): Int {
        // Returns the bar's current value, 0 to 100 as driven by changeProgressValue.
        return binding.migrationStatus.progress
    }

    /**
     * Swaps the progress bar for the close button; used on success, on error and when migration
     * was already done.
     */
    override fun showButtonAccessApp() {
        binding.migrationStatus.visibility = View.GONE
        binding.close.visibility = View.VISIBLE
    }

    override fun changeErrorStatus() {
        // The flag is set before the button appears, so leaving through it does not record the
        // migration as performed.
        migrationFailed = true
        showButtonAccessApp()
        Snackbar.make(binding.root, getString(R.string.migrationError), Snackbar.LENGTH_LONG)
            .setTextColor(ContextCompat.getColor(this, android.R.color.white)).show()
    }

    /**
     * Left empty so back does nothing, leaving the close button as the only exit.
     */
    override fun onBackPressed() {
        //Do Nothing
    }

}
