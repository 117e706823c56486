package com.common.game.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.base.channel.ChannelManager
import com.branevan.page8.fragment.AuditFragment
import com.common.game.R
import com.common.game.data.repository.GameRepository
import com.common.game.vm.MainViewModel
import com.common.game.web.X5WebFragment
import kotlinx.coroutines.launch

/** The home: asks the server for its configs, then shows the audit UI or the game page. */
class MainActivity : AppCompatActivity() {

    /**
     * lazy: the model is made on first use, in onCreate, and kept across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The callback is set before the requests below, so an early answer isn't missed.
        viewModel.needGoHome.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // goHome runs on every change that leaves the flag true.
                if (viewModel.needGoHome.get()) goHome()
            }
        })
        viewModel.postCommonFilter()
        viewModel.postGetSystemConfig()
        viewModel.postAdConfig()
        viewModel.postSetDeviceInfo()
    }

    // storeCheckHide from the shield config: the audit UI; else the game page
    private fun goHome() {
        if (ChannelManager.auditMode) {
            showAudit()
        } else {
            viewModel.viewModelScope.launch {
                // A null answer still opens the game page.
                GameRepository().getH5Url().collect { showGame(it?.gameUrl ?: "") }
            }
        }
    }

    private fun showAudit() {
        // replace, so only one home page sits in the container.
        supportFragmentManager.beginTransaction().replace(R.id.home_container, AuditFragment()).commit()
    }

    private fun showGame(url: String) {
        val game = X5WebFragment()
        supportFragmentManager.beginTransaction().replace(R.id.home_container, game).commit()
        game.loadUrl(url)
    }

    // the game page takes the back key first (the page's own back, or its web history)
    override fun onBackPressed() {
        val shown = supportFragmentManager.findFragmentById(R.id.home_container)
        // Falls back to the activity's default when another fragment is shown or the page doesn't
        // take the key.
        if (shown !is X5WebFragment || !shown.onBackPressed()) super.onBackPressed()
    }
}
