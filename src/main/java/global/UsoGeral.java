package global;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JProgressBar;

public class UsoGeral
{

    /**
     * Obtem a data atual do sistema
     *
     * @return String Data atual no padrão dd/MM/yyyy
     */
    public static String obtemDataAtual()
    {
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        return formata.format(new Date());
    }

    /**
     * Obtem a hora atual do sistema
     *
     * @return String Hora atual no padrão HH:mm:ss
     */
    public static String obtemHoraAtual()
    {
        SimpleDateFormat formata = new SimpleDateFormat("HH:mm:ss");
        return formata.format(new Date());
    }

    /**
     * Obtem a data atual do sistema
     *
     * @return Date Data atual no padrão dd/MM/yyyy
     */
    public static Date obtemDataAtualDate()
    {
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        try
        {
            return formata.parse(formata.format(new Date()));
        }
        catch (ParseException e)
        {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * Obtem a hora atual do sistema
     *
     * @return Date Hora atual no padrão HH:mm:ss
     */
    public static Date obtemHoraAtualDate()
    {
        SimpleDateFormat formata = new SimpleDateFormat("HH:mm:ss");
        try
        {
            return formata.parse(formata.format(new Date()));
        }
        catch (ParseException e)
        {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * Método para gravar um texto no arquivo especificado
     *
     * @param caminho Caminho do arquivo (ou nome no diretório bin)
     * @param texto Texto a ser gravado no arquivo
     * @param concatenar Informar true para acrescentar o texto ao final do
     * arquivo, false para substituir o conteúdo antigo do arquivo
     */
    public static void gravaEmArquivo(String caminho, String texto, boolean concatenar)
    {
        try
        {
            gravaEmArquivoThrows(caminho, texto, concatenar);
        }
        catch (Throwable e)
        {
            System.out.println(e);
        }
    }

    public static void gravaEmArquivoThrows(String caminho, String texto, boolean concatenar) throws Throwable
    {
        FileWriter arquivo = new FileWriter(caminho, concatenar);
        try
        {
            arquivo.write(texto);
            arquivo.flush();
        }
        finally
        {
            arquivo.close();
        }
    }

    public static String lerDoArquivo(String caminho)
    {
        try
        {
            return lerDoArquivoThrows(caminho);
        }
        catch (Throwable e)
        {
            System.out.println(e);
            return null;
        }
    }

    /**
     * Método para obter um texto do arquivo especificado
     *
     * @param f Arquivo a ser aberto
     * @return String Devolve um String do arquivo aberto
     */
    public static String lerDoArquivoThrows(File f) throws Throwable
    {
        FileReader fr = new FileReader(f); // Carrega o arquivo informado
        BufferedReader in = new BufferedReader(fr); // Inicializa o reader lendo linha a linha do arquivo de texto
        String conteudo = "", linha = ""; // Inicializa as variáveis para o loop
        try
        {
            while (linha != null) // faz até não haver mais linhas
            {
                linha = in.readLine(); // Lê uma linha por vez
                if (linha != null) // Enquanto houver linha a ser lida
                {
                    conteudo = conteudo.concat(linha + "\r\n"); // Atualiza o resultado da string de leitura
                }
            }
        }
        finally
        {
            in.close(); // Fecha o leitor
            fr.close(); // Fecha o arquivo
        }
        return conteudo;
    }

    public static String lerDoArquivoThrows(String caminho) throws Throwable
    {
        return lerDoArquivoThrows(new File(caminho));
    }

    /**
     * Método para formatar o data passada por parâmetro.
     *
     * @param data Data a ser formatada
     * @param formato Formato para formatação (Ex:dd/MM/yyyy)
     * @return String Data formatada
     */
    public static String formataDate(Date data, String formato)
    {
        return new SimpleDateFormat(formato).format(data);
    }

    /**
     * Método para capturar os erros e armazenar em um String. Possibilitando
     * assim guardar e utilizar o mesmo em Exibição de Mensagens ou Gravação em
     * Arquivo.
     *
     * @param e Objeto (Throwable) com o erro detectado
     * @return String Stack do erro
     */
    public static String getStack(Throwable e)
    {
        StringWriter sw = new StringWriter(); //Criação do "buffer"
        PrintWriter pw = new PrintWriter(sw); //Criação da captura do erro
        e.printStackTrace(pw); //Criação do método para obter Erro
        return sw.toString(); //Retorna como String o erro capturado
    }
    
    /**
     * Retorna a lista de itens extraídos.
     * 
     * @param arqOrigem
     * @param pastaDestino 
     * @return List(String) de itens extraídos
     * @throws java.lang.Throwable 
     */
    public static List<String> descompactaArquivo(File arqOrigem, String pastaDestino) throws Throwable
    {
        return descompactaArquivo(arqOrigem, pastaDestino, null);
    }

    /**
     * Retorna a lista de itens extraídos.
     * 
     * @param arqOrigem Arquivo de origem
     * @param pastaDestino Pasta de extração
     * @param progresso Barra para mostrar o progresso da extração
     * @return List(String) de itens extraídos
     * @throws Throwable 
     */    
    public static List<String> descompactaArquivo(File arqOrigem, String pastaDestino, JProgressBar progresso) throws Throwable
    {
        List<String> lista = new ArrayList<>();
        byte[] buffer = new byte[1024];
        ZipInputStream zinstream = new ZipInputStream(new FileInputStream(arqOrigem));
        ZipEntry zentry = zinstream.getNextEntry();
        int qtdEntradas = 0;
        while (zentry != null) // Calcula a quantidade de entradas
        {
            qtdEntradas++;
            zentry = zinstream.getNextEntry(); // Pega a proxima entrada
        }
        zinstream.close(); // Fecha a leitura usada na contagem
        zinstream = new ZipInputStream(new FileInputStream(arqOrigem));
        zentry = zinstream.getNextEntry(); // Pega a primeira entrada
        //Descompacta os itens
        for (int i = 0; i < qtdEntradas; i++)
        {
            int n;
            File entry = arquivoNaPasta(pastaDestino, zentry.getName()); // Caminho real do item
            lista.add(zentry.getName()); //Adiciona o item descompactado na lista de retorno.
            if (zentry.getName().endsWith("/")) // Verifica se for pasta.
            {
                if (!entry.exists())
                {
                    entry.mkdirs(); //Cria as pastas caso não exista.
                }
            }
            if (!entry.isDirectory()) // Verifica se é um item (repete caso seja uma pasta)
            {
                entry.getAbsoluteFile().getParentFile().mkdirs(); //Cria a pasta do item caso o zip não traga a entrada dela.
                FileOutputStream outstream = new FileOutputStream(entry); //Criação do item
                try
                {
                    while ((n = zinstream.read(buffer)) > -1)
                    {
                        outstream.write(buffer, 0, n);
                    }
                }
                finally
                {
                    outstream.close();
                }
                zinstream.closeEntry();
            }
            zentry = zinstream.getNextEntry(); // Pega a proxima entrada
            if (progresso != null)
            {
                progresso.setValue((int)(((double)i / qtdEntradas) * 100d));
            }
        }
        if (progresso != null)
        {
            progresso.setValue(100);
        }
        zinstream.close();         // Fecha o arquivo zip
        return lista;
    }

    private static File arquivoNaPasta(String pastaDestino, String nome) throws IOException
    {
        File entry = new File(pastaDestino + "\\" + nome);
        File base = new File(pastaDestino + "\\").getCanonicalFile();
        File destino = entry.getCanonicalFile();
        boolean dentro = destino.toPath().startsWith(base.toPath())
                || (File.separatorChar != '\\' && destino.getPath().startsWith(base.getPath()));
        if (!dentro)
        {
            throw new IOException("Item fora da pasta de destino: " + nome);
        }
        return entry;
    }

}
