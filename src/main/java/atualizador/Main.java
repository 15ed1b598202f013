/*
 * Starts the updater. It writes a start stamp, locks a control file so only one copy runs, deletes
 * a leftover .old file, builds the Tela window and calls its avancar. A failure in any of these
 * steps shows an error dialog and ends the process with exit code 0.
 */
package atualizador;

import global.UsoGeral;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.JOptionPane;

public class Main
{
    public static final String versao = "1.01";
    public static final String pathRoot = "LBC\\DOWNLOAD";
    public static final String rootServidor = "http://download.atualizador.example";
    public static Tela tela;
    private static FileChannel canalSisAberto; // Mantém o arquivo de controle bloqueado enquanto o programa roda.

    public static void main(String[] args)
    {
        try
        {
            try
            {
                File arqStart = new File("Atualizador_LBCGas.START");
                // Overwrites the file (append false) with the time as dd/MM/yyyy HH:mm:ss, a CRLF
                // and the running Java version.
                UsoGeral.gravaEmArquivo(arqStart.getAbsolutePath(), UsoGeral.formataDate(new Date(), "dd/MM/yyyy HH:mm:ss") + "\r\n" + "Versão em execução do java: " + System.getProperties().getProperty("java.version"), false);
            }
            catch (Throwable t)
            {
                throw new Exception("Erro ao criar arquivo Atualizador_LBCGas.START: " + UsoGeral.getStack(t));
            }

            try
            {
                File sisAberto = new File("Atualizador_LBCGas.CTL"); //Criação do arquivo para marcar que o programa está rodando.
                canalSisAberto = new RandomAccessFile(sisAberto, "rw").getChannel(); // Abre o canal do arquivo.
                // tryLock returns null when another process holds the lock; the channel stays open
                // in the static field, so the lock lasts for the whole run.
                if (canalSisAberto.tryLock() == null) // Tentativa de bloquear o arquivo.
                {
                    throw new Exception("Aberto");
                }
            }
            catch (Throwable t)
            {
                // Any failure in this block, not only a held lock, is reported as the program
                // already being open.
                JOptionPane.showMessageDialog(null, "Programa já está aberto!", "Atualizador", JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }

            Files.deleteIfExists(new File("ATUALIZADOR_LBCGas.old").toPath()); //Excluir o arquivo de execução antigo

            tela = new Tela();
            
            
            tela.avancar();
        }
        catch (Throwable e)
        {
            JOptionPane.showMessageDialog(null, "Erro ao iniciar, o programa será encerrado:\n\n" + UsoGeral.getStack(e), "Tela", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }
}
