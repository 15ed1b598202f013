package atualizador;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Segunda cópia do programa, que o MainTest inicia em outro processo na mesma pasta:
 * escreve o que a cópia mostrou primeiro, a janela do atualizador ou o texto de um diálogo.
 */
public class SegundaInstancia
{
    public static void main(String[] args) throws Exception
    {
        new Thread(() -> Main.main(args)).start();
        long limite = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < limite)
        {
            for (Window janela : Window.getWindows())
            {
                if (janela.isShowing() && (janela instanceof Tela || janela instanceof JDialog))
                {
                    System.out.println(janela instanceof Tela ? "Janela do atualizador aberta" : Ajuda.textoDe(janela));
                    System.exit(0);
                }
            }
            Thread.sleep(50);
        }
        System.exit(1);
    }
}
