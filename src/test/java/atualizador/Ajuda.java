package atualizador;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.sun.net.httpserver.HttpServer;
import servidor.ServidorArquivos;

/**
 * Ajuda dos testes: a pasta do programa (a pasta de trabalho da JVM de teste), o texto da tela e os diálogos.
 */
public class Ajuda
{
    public static final File pasta = new File(System.getProperty("user.dir"));

    /** Esvazia a pasta de rascunho em que os testes rodam o programa. */
    public static void limparPasta() throws Exception
    {
        assertTrue(pasta.getName().equals("pasta-teste"), "pasta de trabalho inesperada: " + pasta);
        for (File arq : pasta.listFiles())
        {
            apagar(arq);
        }
    }

    private static void apagar(File arq) throws Exception
    {
        if (arq.isDirectory())
        {
            for (File filho : arq.listFiles())
            {
                apagar(filho);
            }
        }
        Files.delete(arq.toPath());
    }

    public static File gravar(String nome, String texto) throws Exception
    {
        File arq = new File(pasta, nome);
        Files.write(arq.toPath(), texto.getBytes(StandardCharsets.UTF_8));
        return arq;
    }

    public static String ler(String nome) throws Exception
    {
        return new String(Files.readAllBytes(new File(pasta, nome).toPath()), StandardCharsets.UTF_8);
    }

    /** Cria um zip com os itens na ordem dada: pares de nome e conteúdo (nome terminado em "/" é pasta). */
    public static File zip(File arq, String... nomesEConteudos) throws Exception
    {
        try (ZipOutputStream saida = new ZipOutputStream(new FileOutputStream(arq)))
        {
            for (int i = 0; i < nomesEConteudos.length; i += 2)
            {
                saida.putNextEntry(new ZipEntry(nomesEConteudos[i]));
                saida.write(nomesEConteudos[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return arq;
    }

    /** Inicia o substituto do servidor numa porta livre e aponta o proxy da JVM para ele. */
    public static HttpServer servidor(File pastaServidor) throws Exception
    {
        HttpServer servidor = ServidorArquivos.iniciar(pastaServidor, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(servidor.getAddress().getPort()));
        return servidor;
    }

    /** Inicia outro processo Java, na pasta do programa, com o class path dos testes. */
    public static Process processoJava(Class<?> principal, String... argumentos) throws Exception
    {
        List<String> comando = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), principal.getName()));
        comando.addAll(Arrays.asList(argumentos));
        return new ProcessBuilder(comando).directory(pasta).redirectErrorStream(true).start();
    }

    /** Textos dos rótulos, botões e áreas de texto do componente e de tudo que ele contém. */
    public static String textoDe(Component componente)
    {
        StringBuilder texto = new StringBuilder();
        if (componente instanceof JLabel)
        {
            texto.append(((JLabel) componente).getText()).append('\n');
        }
        else if (componente instanceof AbstractButton)
        {
            texto.append(((AbstractButton) componente).getText()).append('\n');
        }
        else if (componente instanceof JTextComponent)
        {
            texto.append(((JTextComponent) componente).getText()).append('\n');
        }
        if (componente instanceof Container)
        {
            for (Component filho : ((Container) componente).getComponents())
            {
                texto.append(textoDe(filho));
            }
        }
        return texto.toString();
    }

    public static void esperar(String oQue, Callable<Boolean> condicao) throws Exception
    {
        long limite = System.currentTimeMillis() + 30000;
        while (!condicao.call())
        {
            if (System.currentTimeMillis() > limite)
            {
                fail("Tempo esgotado esperando: " + oQue);
            }
            Thread.sleep(50);
        }
    }

    /** Espera o fim da etapa em andamento: o botão de continuar volta a ficar habilitado com o texto dado. */
    public static void esperarBotao(Tela tela, String texto) throws Exception
    {
        esperar("botão " + texto, () -> tela.btnContinuar.isEnabled() && texto.equals(tela.btnContinuar.getText()));
    }

    /** Espera um diálogo do JOptionPane, pressiona o botão de posição dada (0 = OK) e devolve a mensagem. */
    public static String responderDialogo(int botao) throws Exception
    {
        List<JOptionPane> achados = new ArrayList<>();
        esperar("diálogo", () ->
        {
            for (Window janela : Window.getWindows())
            {
                if (janela instanceof JDialog && janela.isShowing())
                {
                    achados.add((JOptionPane) ((JDialog) janela).getContentPane().getComponent(0));
                    return true;
                }
            }
            return false;
        });
        JOptionPane painel = achados.get(0);
        List<JButton> botoes = new ArrayList<>();
        juntarBotoes(painel, botoes);
        SwingUtilities.invokeAndWait(() -> botoes.get(botao).doClick());
        esperar("diálogo fechado", () -> !painel.isShowing());
        return String.valueOf(painel.getMessage());
    }

    private static void juntarBotoes(Container container, List<JButton> botoes)
    {
        for (Component filho : container.getComponents())
        {
            if (filho instanceof JButton)
            {
                botoes.add((JButton) filho);
            }
            else if (filho instanceof Container)
            {
                juntarBotoes((Container) filho, botoes);
            }
        }
    }

    /** Pressiona o botão de continuar como o usuário. */
    public static void continuar(Tela tela) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> tela.btnContinuar.doClick());
    }
}
