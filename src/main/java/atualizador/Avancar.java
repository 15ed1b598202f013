/*
 * Runs the steps of Main.tela on its own thread. Each pass may advance the tab pane, then runs the
 * step for the selected tab, and repeats only while pularEtapa is set and a later tab exists.
 */
package atualizador;

class Avancar extends Thread
{
    @Override
    public void run()
    {
        //Este loop existe para o caso de executar pular para próxima etapa.
        while (true)
        {
            Main.tela.btnContinuar.setEnabled(false);
            // After a successful step the next tab is selected; otherwise the same tab's step runs
            // again.
            if (Main.tela.sucessoNaEtapa)
            {
                Main.tela.tbpPrincipal.setSelectedIndex(Main.tela.tbpPrincipal.getSelectedIndex() + 1);
            }
            switch (Main.tela.tbpPrincipal.getSelectedIndex())
            {
                case 0:
                    Main.tela.preparar();
                    break;
                case 1:
                    Main.tela.verificarVersoes();
                    break;
                case 2:
                    Main.tela.baixarNovaVersao();
                    break;
                case 3:
                    Main.tela.instalaNovaVersao();
                    break;
            }
            // Example: on tab 2 of four tabs, 3 < 4, so the loop runs again; on the last tab the
            // button is re-enabled and the thread ends.
            if (Main.tela.pularEtapa && Main.tela.tbpPrincipal.getSelectedIndex() + 1 < Main.tela.tbpPrincipal.getTabCount())
            {
                Main.tela.pularEtapa = false;
            }
            else
            {
                Main.tela.btnContinuar.setEnabled(true);
                Main.tela.pularEtapa = false;
                return;
            }   
        }
        
    }
}
