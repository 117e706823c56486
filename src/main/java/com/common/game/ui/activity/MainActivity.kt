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
import kotlinx.coroutines.launch

/** The home: asks the server for its configs, then shows the audit UI or the game page. */
class MainActivity : AppCompatActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    /** The screen the home chose: "audit", or the game page's URL. */
    var shownScreen: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewModel.needGoHome.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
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
        if (ChannelManager.enabled) {
            showAudit()
        } else {
            viewModel.viewModelScope.launch {
                GameRepository().getH5Url().collect { showGame(it?.gameUrl ?: "") }
            }
        }
    }

    private fun showAudit() {
        shownScreen = "audit"
        supportFragmentManager.beginTransaction().replace(R.id.home_container, AuditFragment()).commit()
    }

    private fun showGame(url: String) {
        shownScreen = url
    }
}
