package br.com.welrelia.fragment.menu;

import br.com.welrelia.fragment.BaseFragment;

/**
 * Classe responsável pelo segundo Menu.
 */
public class SecondMenuFragmentDefault extends BaseFragment {
}
